// Stand-in for LitePal's application base class: a plain Application (no database is used).
package org.litepal;

import android.app.Application;

public class LitePalApplication extends Application {
}
