/*
 * Task whose a() passes d, key 31 and the owner-processed value a to h.
 */
package com.igexin.push.core.c;

class s extends com.igexin.push.b.d {
    final h b;
    final String a;

    s(h owner, String value) {
        b = owner;
        a = value;
    }

    @Override
    public void a() {
        h.access$5600(h.a(), d, 31, h.access$5900(b, a));
    }
}
