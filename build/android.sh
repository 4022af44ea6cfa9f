#!/usr/bin/env bash
# Puts the AARs that Maven copied to target/aars (main) and target/test-aars (tests) on the class
# path: their classes.jar and libs/*.jar are unzipped into target/classes or target/test-classes.
# Then aapt builds R for the app package and for each library package, from the app's resources
# and the main AARs' ones, and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/../target"
res=(-S ../src/main/res)
packages=()
for aar in aars/*.aar test-aars/*.aar; do
  [ -f "$aar" ] || continue
  dir="aar/$(basename "$aar" .aar)"
  classes=classes
  [ "${aar%%/*}" = test-aars ] && classes=test-classes
  rm -rf "$dir" && mkdir -p "$dir" "$classes" && unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
  done
  if [ "$classes" = classes ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")" -F resources.ap_
