/*
 * Task whose a() passes d, key 50 when a is true or else 49, and b processed by owner c, to h.
 */
package com.igexin.push.core.c;

class ab extends com.igexin.push.b.d {
    final h c;
    final boolean a;
    final String b;

    ab(h owner, boolean useAlt, String value) {
        c = owner;
        a = useAlt;
        b = value;
    }

    @Override // com.igexin.push.b.d
    public void a() {
        h.access$5600(h.a(), d, a ? 50 : 49, h.access$5900(c, b));
    }
}
