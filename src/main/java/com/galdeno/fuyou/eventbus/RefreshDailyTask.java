/*
 * Holds no state and refresh() does nothing, so only the type matters.
 */
package com.galdeno.fuyou.eventbus;

public class RefreshDailyTask {
    public void refresh() {
    }
}
