/*
 * Single-method interface for anything that can be started.
 */
package com.jallatec.android.auto.base.adapter;

public interface Startable {
    void start();
}
