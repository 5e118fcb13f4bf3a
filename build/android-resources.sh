#!/usr/bin/env bash
# Links the app's res/ with every unpacked AAR's res/ through aapt, generating R for the app package
# and each library package, and the resource APK that Robolectric loads; unpacks each AAR's classes
# (copied to target/aars) into target/classes so they are on the compile and test class path.
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res=()
packages=()
for file in "$target"/aars/*.aar; do
  aar=${file%.aar}
  if [ ! -d "$aar" ] || [ "$file" -nt "$aar" ]; then
    rm -rf "$aar" && mkdir -p "$aar" && (cd "$aar" && jar xf "$file")
    for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
      [ ! -f "$jar" ] || (cd "$target/classes" && jar xf "$jar")
    done
  fi
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res+=(-S "$aar/res")
  fi
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
  [ -n "$package" ] && packages+=("$package")
done
rm -rf "$target/classes/META-INF"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=eu.quatelor.gs.installer
PROPS
