#!/usr/bin/env bash
# Puts the AAR libraries' classes on the class path and makes R and the resource package with Debian's aapt.
# Run by Maven (exec-maven-plugin, generate-sources): prepare-android.sh <target dir>
set -euo pipefail
target="$1"
root="$(cd "$(dirname "$0")/.." && pwd)"
aars="$target/aar"
work="$target/aar-unpacked"
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$work" "$target/generated-sources/r"
mkdir -p "$work" "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/merged-assets"
res_args=() packages=()
for aar in "$aars"/*.aar; do
  name="$(basename "$aar" .aar)"
  dir="$work/$name"
  unzip -q -o "$aar" -d "$dir"
  out="$target/classes"
  case "$name" in androidx.test*) out="$target/test-classes" ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*'
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -d "$dir/assets" ]; then cp -r "$dir/assets/." "$target/merged-assets/"; fi
  if [ -s "$dir/R.txt" ]; then
    pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    packages+=("$pkg")
  fi
done
[ -d "$root/src/main/assets" ] && cp -r "$root/src/main/assets/." "$target/merged-assets/"
extra="$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)"
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  -A "$target/merged-assets" -I "$framework" \
  --custom-package com.galdeno.fuyou --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$target/merged-assets
android_custom_package=com.galdeno.fuyou
PROPS
