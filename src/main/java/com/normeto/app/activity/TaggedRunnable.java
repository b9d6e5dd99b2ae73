/*
 * Runnable whose kind picks one of four jobs, each casting target and payload to fixed types. The
 * jobs are marking a chat Message as sent, passing the payload on through the target, delivering
 * an event to a holder, and replaying a list of messages onto a receiver.
 */
package com.normeto.app.activity;

import af.d_2;
import af.k_2;

import com.normeto.app.model.Message;

import i9.h_2;

import java.util.List;

import r7.j_2;

import s7.c_2;

/**
 * 按 kind 分发的 Runnable，target 与 payload 为调用时捕获的对象
 */
public final
class TaggedRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;

    public TaggedRunnable(int kind, Object target, Object payload) {
        super();
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Every value other than 0, 1 and 2 reaches the default, so for those kinds the payload
        // must be a list of af.l_2.
        switch (kind) {
            case 0:
                ChatActivity.markMessageSent((ChatActivity) target, (Message) payload);
                break;
            case 1: {
                j_2.a_2 recv = (j_2.a_2) target;
                c_2 it = (c_2) payload;
                recv.b.z(it);
                break;
            }
            case 2: {
                // 仅在 holder 未被释放时投递
                h_2.b_2 holder = (h_2.b_2) target;
                h_2.a_2 event = (h_2.a_2) payload;
                if (!holder.c) {
                    event.d(holder.b);
                }
                break;
            }
            default: {
                af.g_2 recv = (af.g_2) target;
                List<af.l_2> msgs = (List<af.l_2>) payload;
                d_2 tag = af.g_2.s;
                // Each message goes to the handler of the first of the four types it matches; a
                // message matching none is skipped, and a null list throws NullPointerException.
                for (af.l_2 msg : msgs) {
                    if (msg instanceof af.m_2) {
                        recv.S((af.m_2) msg);
                    } else if (msg instanceof af.o_2) {
                        recv.T(((af.o_2) msg).b, ((af.o_2) msg));
                    } else if (msg instanceof af.j_2) {
                        recv.C((af.j_2) msg);
                    } else if (msg instanceof k_2) {
                        recv.N(((k_2) msg).c, ((k_2) msg));
                    }
                }
            }
        }
    }
}
