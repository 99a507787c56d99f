/*
 * On a(), passes h key 1 with the bytes of f.r run through EncryptUtils.getBytesEncrypted, then
 * key 20 with owner-processed f.s, then calls util f.a().
 */
package com.igexin.push.core.c;

import com.igexin.push.util.EncryptUtils;

class af extends com.igexin.push.b.d {
    final h a;

    af(h owner) {
        a = owner;
    }

    @Override
    public void a() {
        h.access$5600(h.a(), d, 1, EncryptUtils.getBytesEncrypted(String.valueOf(com.igexin.push.core.f.r).getBytes()));
        h.access$5600(h.a(), d, 20, h.access$5900(a, com.igexin.push.core.f.s));
        com.igexin.push.util.f.a();
    }
}
