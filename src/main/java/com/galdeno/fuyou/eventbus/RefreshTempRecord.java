/*
 * Holds nothing and refresh() is empty, so only its type matters.
 */
package com.galdeno.fuyou.eventbus;

public class RefreshTempRecord {
    public void refresh() {
    }
}
