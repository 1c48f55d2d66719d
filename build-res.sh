#!/bin/sh
# Unpacks each library .aar: its classes go to target/classes, its res/ to aapt, which makes R for
# the app and every library package and the resource apk that Robolectric reads.
set -e
T=target
mkdir -p $T/classes/com/android/tools $T/generated-sources/r
RES="-S src/main/res"
PKGS=""
package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
for aar in $T/aars/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  [ -d "$d/res" ] && RES="$RES -S $d/res"
  p=$(package "$d/AndroidManifest.xml")
  PKGS="$PKGS${PKGS:+:}$p"
done
aapt package -f -m -J $T/generated-sources/r -M src/main/AndroidManifest.xml $RES -A src/main/assets \
  --auto-add-overlay --extra-packages "$PKGS" -I /usr/share/android-framework-res/framework-res.apk \
  -F $T/app.ap_
cat > $T/classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=$(package src/main/AndroidManifest.xml)
EOF
