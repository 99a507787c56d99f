/*
 * Task whose a() passes d to h with key 2 and f.z, then keys 1 and 20 with owner-processed f.r and
 * f.s, and finally calls a.h().
 */
package com.igexin.push.core.c;

class ad extends com.igexin.push.b.d {
    final h a;

    ad(h owner) {
        a = owner;
    }

    @Override
    public void a() {
        h instance = h.a();
        h.access$5500(instance, d, 2, com.igexin.push.core.f.z);
        h.access$5600(instance, d, 1, h.access$5900(a, String.valueOf(com.igexin.push.core.f.r)));
        h.access$5600(instance, d, 20, h.access$5900(a, com.igexin.push.core.f.s));
        a.h();
    }
}
