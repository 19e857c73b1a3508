/*
 * Stateless, with an empty refresh(), so instances differ only by type.
 */
package com.galdeno.fuyou.eventbus;

public class RefreshEvaculate {
    public void refresh() {
    }
}
