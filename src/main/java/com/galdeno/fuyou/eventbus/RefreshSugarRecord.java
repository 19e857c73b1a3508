/*
 * No state and an empty refresh(), so only the type carries meaning.
 */
package com.galdeno.fuyou.eventbus;

public class RefreshSugarRecord {
    public void refresh() {
    }
}
