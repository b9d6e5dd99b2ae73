/*
 * Slash-form times get 8 hours added. 09:30:00 becomes 17:30:00 on the same day, and 19:30:00
 * carries past midnight to 03:30:00 on the 15th, giving 20261215033000.
 */
package com.normeto.app.rabbitmq;

import static org.junit.Assert.assertEquals;

import com.normeto.app.rabbitmq.model.MsgData;

import org.junit.Test;

/** Chat messages are ordered by send time: the broker's slash form is moved 8 hours onto the digit form's clock. */
public class MsgDataTest {
    @Test
    public void sendTimeInEitherFormBecomesOneNumber() {
        MsgData data = new MsgData();
        assertEquals(20261214093000L, data.changToLong("20261214093000"));
        assertEquals(20261214173000L, data.changToLong("2026/12/14 09:30:00"));
        assertEquals(20261215033000L, data.changToLong("2026/12/14 19:30:00"));
    }
}
