/*
 * Field-only marker kept at run time, paired with TreeNodeId and TreeNodeLabel for reflection.
 */
package com.quaterix.tlcj.ui.player.bean;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface TreeNodePid {
}
