#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied into target/aar, puts their classes on the
# class path (target/classes; androidx.test's into target/test-classes) and compiles the app's and
# the libraries' resources with aapt, writing R for the app and for each library package.
set -e
aar_dir=target/aar
classes=target/classes
mkdir -p "$classes" target/test-classes target/generated-sources/r
res_args=""
packages=""
for aar in "$aar_dir"/*.aar; do
  dir="${aar%.aar}"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    out="$classes"
    case "$aar" in *androidx.test*) out=target/test-classes;; esac
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out" -x 'META-INF/*'
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*'; done
  fi
  case "$aar" in *androidx.test*) continue;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args="$res_args -S $dir/res"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages="$packages${packages:+:}$pkg"
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J target/generated-sources/r \
  -M src/main/AndroidManifest.xml \
  -S src/main/res $res_args \
  -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$packages" \
  -F "$classes/resources.ap_"
