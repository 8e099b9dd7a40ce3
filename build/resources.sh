#!/usr/bin/env bash
# Puts the unpacked AARs' classes on the class path and runs Debian's aapt over the app's and
# the AARs' resources: R for every package that reads it, and the resource package
# (target/resources.ap_) that Robolectric loads.
set -euo pipefail
target=$1
cd "$(dirname "$0")/.."
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res=()
packages=app.editor:app.reminder2:feature.settings:resources:uikit:com.nordedor.uikit
for file in "$target"/aars/*.aar "$target"/aars-test/*.aar; do
  rm -rf "${file%.aar}" && unzip -qo "$file" -d "${file%.aar}"
done
# Debian's aapt reads ids only in the <item type="id"> form (lifecycle 2.3 and savedstate 1.1 use <id>).
find "$target"/aars -path '*/res/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
for aar in "$target"/aars/*/; do
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$target/classes"
  for lib in "$aar"/libs/*.jar; do [ -f "$lib" ] && unzip -qo "$lib" -d "$target/classes"; done
  [ -d "$aar/res" ] && res+=(-S "$aar/res")
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)"
done
unzip -qo "$target"/aars-test/monitor-*/classes.jar -d "$target/test-classes"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$packages" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
