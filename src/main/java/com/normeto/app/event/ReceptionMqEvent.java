/*
 * Wraps a single ReceptionMQ message for event delivery. The no-argument constructor leaves the
 * message null until setReceptionMQ is called, so readers must handle null.
 */
package com.normeto.app.event;

import com.normeto.app.rabbitmq.model.ReceptionMQ;

public class ReceptionMqEvent {

    public ReceptionMqEvent(){}

    public ReceptionMqEvent(ReceptionMQ receptionMQ) {
        this.receptionMQ = receptionMQ;
    }

    private ReceptionMQ receptionMQ;

    public ReceptionMQ getReceptionMQ() {
        return receptionMQ;
    }

    public void setReceptionMQ(ReceptionMQ receptionMQ) {
        this.receptionMQ = receptionMQ;
    }
}
