#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class paths and links the resources with Debian's aapt (run by Maven).
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target; mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=(-S src/main/res); pkgs=(); seen=" "
for aar in "$t"/aars/*.aar; do
  d=$t/aar/$(basename "$aar" .aar); unzip -qo "$aar" -d "$d"
  out=$t/classes; [[ $(basename "$aar") == androidx.test.* ]] && out=$t/test-classes
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$out"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    sum=$(cd "$d/res" && find . -type f | sort | xargs md5sum | md5sum | cut -c1-32)
    [[ $seen == *" $sum "* ]] || { res+=(-S "$d/res"); seen+="$sum "; }
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.misavio.lovelockets\n' \
  "$PWD/src/main/AndroidManifest.xml" "$t/resources.ap_" > "$t/test-classes/com/android/tools/test_config.properties"
