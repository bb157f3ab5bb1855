#!/bin/bash
# Packages src/main/res into target/app.apk with Debian's aapt, under the ids in R.java.
set -e
mkdir -p target/ids/values
awk 'BEGIN { print "<resources>" }
/ class / { t = $5 }
/ int / { n = $4; if (t == "style") gsub("_", ".", n); sub(";", "", $6)
  print "<public type=\"" t "\" name=\"" n "\" id=\"" $6 "\"/>" }
END { print "</resources>" }' src/main/java/com/telnonor/app/R.java > target/ids/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/ids -S src/main/res --auto-add-overlay \
  -I "$1/org/robolectric/android-all/14-robolectric-10818077/android-all-14-robolectric-10818077.jar" -F target/app.apk
unzip -oqj "$(find "$1/androidx/test/monitor" -name '*.aar' | sort | tail -1)" classes.jar -d target/monitor
