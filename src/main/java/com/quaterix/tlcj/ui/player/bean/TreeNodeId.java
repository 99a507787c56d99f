/*
 * Field-only marker kept at run time, so reflection can find which field holds a node's id.
 */
package com.quaterix.tlcj.ui.player.bean;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface TreeNodeId {
}
