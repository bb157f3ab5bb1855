/*
 * Robolectric tests, all sharing one application context and its resources, check four things:
 * every generated resource ID maps back to its own type and entry name, the configuration values
 * resolve, the bundled raw SQLite file opens, and the launcher activity starts with the expected
 * theme, splash attributes and adaptive icon.
 */
package com.telnonor.app;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.AdaptiveIconDrawable;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources res = context.getResources();

  @Test
  public void everyIdNamesItsResource() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        // R fields are static, so the field is read with no instance.
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // Style resource names containing dots become underscores in R field names, so underscores
        // are turned back into dots before comparing with the entry name.
        assertEquals(type == R.style.class ? field.getName().replace('_', '.') : field.getName(),
            res.getResourceEntryName(id));
      }
    }
  }

  @Test
  public void settingsResolve() {
    assertEquals("Telnonor", res.getString(R.string.app_name));
    assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("false", res.getString(R.string.expo_splash_screen_status_bar_translucent));
    assertEquals("light", res.getString(R.string.expo_system_ui_user_interface_style));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void bundledDatabaseOpens() throws Exception {
    File file = new File(context.getCacheDir(), "app.db");
    // SQLite opens only filesystem paths, so the raw resource is copied to the cache first; the
    // copy throws if the file already exists.
    Files.copy(res.openRawResource(R.raw.assets_mysqlitedb), file.toPath());
    try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
      // count(*) always returns one row, so moveToFirst succeeding shows the file parsed as a
      // database even if it has no tables.
      assertTrue(db.rawQuery("SELECT count(*) FROM sqlite_master", null).moveToFirst());
    }
  }

  @Test
  public void launcherActivityStarts() throws Exception {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    assertEquals("Telnonor", activity.getTitle());
    assertEquals(R.style.AppTheme, activity.getThemeResId());
    TypedArray app = activity.obtainStyledAttributes(
        new int[] {android.R.attr.editTextBackground, android.R.attr.colorPrimary});
    assertEquals(R.drawable.rn_edit_text_material, app.getResourceId(0, 0));
    assertEquals(R.color.colorPrimary, app.getResourceId(1, 0));
    // The manifest theme still holds the splash attributes, because onCreate replaced it with
    // AppTheme at runtime.
    int start = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).theme;
    TypedArray splash = activity.obtainStyledAttributes(start, new int[] {
        android.R.attr.windowSplashScreenBackground, android.R.attr.windowSplashScreenAnimatedIcon});
    assertEquals(R.color.splashscreen_background, splash.getResourceId(0, 0));
    assertEquals(R.drawable.splashscreen_logo, splash.getResourceId(1, 0));
    assertEquals(R.mipmap.ic_launcher, activity.getApplicationInfo().icon);
    // Passes only when the launcher mipmap resolves to an adaptive icon.
    assertTrue(activity.getDrawable(R.mipmap.ic_launcher) instanceof AdaptiveIconDrawable);
  }
}
