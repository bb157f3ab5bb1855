#!/bin/bash
# Packages src/main/res with Debian's aapt into target/app.apk, under the ids that R.java gives.
set -e
m2=$1
mkdir -p target/ids/values target/monitor
awk 'BEGIN { print "<resources>" }
/ class / { t = $5 }
/ int / { n = $4; if (t == "style") gsub("_", ".", n); sub(";", "", $6)
  print "<public type=\"" t "\" name=\"" n "\" id=\"" $6 "\"/>" }
END { print "</resources>" }' src/main/java/com/telnonor/app/R.java > target/ids/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/ids -S src/main/res --auto-add-overlay \
  -I "$m2/org/robolectric/android-all/14-robolectric-10818077/android-all-14-robolectric-10818077.jar" -F target/app.apk
unzip -oqj "$(find "$m2/androidx/test/monitor" -name '*.aar' | sort | tail -1)" classes.jar -d target/monitor
