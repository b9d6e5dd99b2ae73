/*
 * Holds a message with an integer code, two booleans, a level and a list of string tags, and reads
 * and writes it on a tag-based binary stream. parseFrom fills each scalar and sets its presence
 * flag. u writes only the scalars whose presence flag is set, then writes every tag. y totals the
 * encoded size of the same fields and stores it in cachedSize, which n reuses once it is
 * non-negative.
 */
package push.awake;

import push.awake.i0_2;
import push.awake.r_2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AwakeSettings extends h.c_2 {
    public int code = 0;
    public AwakeSettings() {
        super(6);
    }


    /**
     * Minus one means the size is not yet computed; every call to y overwrites it.
     */
    public int cachedSize = -1;

    public boolean enabled = false;

    public int level = 0;


    /**
     * Stays the shared immutable empty list until parseFrom reads the first field-5 entry.
     */
    public List<String> tags = Collections.emptyList();

    public boolean hasCode = false;

    public boolean flag = false;

    public boolean hasFlag = false;

    public boolean hasLevel = false;

    public boolean hasEnabled = false;

    @Override
    public final int n() {
        // Only the first call needs y; after that the stored value is returned, even if fields
        // have been changed since.
        if (this.cachedSize < 0) {
            y();
        }
        return this.cachedSize;
    }

    @Override
    public final void u(i0_2 output) throws IOException {
        if (hasCode) {
            int i = this.code;

            output.n(1, 0);
            output.q(i);
        }
        if (hasFlag) {
            boolean z = this.flag;
            output.n(2, 0);
            output.m(z ? 1 : 0);
        }
        if (hasLevel) {
            output.e(3, this.level);
        }
        if (hasEnabled) {
            boolean z = this.enabled;
            output.n(4, 0);
            output.m(z ? 1 : 0);
        }
        for (String tag : this.tags) {
            output.h(5, tag);
        }
    }

    @Override
    public final h.c_2 q(r_2 input) {
        parseFrom(input);
        return this;
    }

    /**
     * Reads fields until the end of input or a tag that cannot be skipped.
     */
    public final void parseFrom(r_2 input) {
        while (true) {
            int tag = input.b();


            // Zero marks the end of input and stops the loop.
            if (tag == 0) {
                return;
            }
            // Each tag is the field number times eight plus the wire type: 8, 16, 24 and 32 are
            // fields 1 to 4 as varints, and 42 is field 5 (5*8+2) as a length-delimited string.
            if (tag == 8) {
                this.code = input.l();
                this.hasCode = true;
            } else if (tag == 16) {


                this.flag = input.l() != 0;
                this.hasFlag = true;
            } else if (tag == 24) {
                this.level = input.l();

                this.hasLevel = true;
            } else if (tag == 32) {
                boolean value = input.l() != 0;
                this.hasEnabled = true;
                this.enabled = value;
            } else if (tag == 42) {
                String value = input.d();
                // Collections.emptyList rejects add with UnsupportedOperationException, so a
                // mutable list is swapped in before the first add.
                if (this.tags.isEmpty()) {
                    this.tags = new ArrayList();
                }
                this.tags.add(value);
            } else if (!input.f(tag)) {
                return;
            }
        }
    }

    @Override
    public final int y() {
        int mSize = 0;
        if (hasCode) {
            int codeValue = this.code;
            mSize = 0 + i0_2.j(1) + i0_2.p(codeValue);
        }
        if (hasFlag) {


            // A boolean value takes one byte, so only its key size needs computing.
            mSize += i0_2.j(2) + 1;
        }
        if (hasLevel) {


            mSize += i0_2.a(3, level);
        }
        if (hasEnabled) {



            mSize += i0_2.j(4) + 1;
        }

        for (String string : tags) {
            try {

                byte[] bytes = string.getBytes("UTF-8");


                // Each tag costs its UTF-8 byte length plus a varint length prefix, e.g. "ab"
                // costs 1 + 2 = 3 bytes.
                mSize += i0_2.p(bytes.length) + bytes.length;
            } catch (UnsupportedEncodingException e) {



                throw new RuntimeException("UTF-8 not supported.");

            }

        }

        // Each tag also needs its field-5 key, and 42 is below 128, so that key is one byte per
        // element.
        mSize += this.tags.size() * 1;

        this.cachedSize = mSize;
        return mSize;
    }
}
