/*
 * Data-less event, posted by AddExpressActivity after a delivery record edit succeeds.
 */
package com.normeto.app.event;

public class AirExpressEvent {
}
