#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class path
# (target/classes, or target/test-config for test-only ones), runs aapt over the app's and the
# libraries' resources to write R for every package and the resources.ap_ that Robolectric reads,
# and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD
t=target
mkdir -p $t/aars $t/classes $t/test-config/com/android/tools $t/generated-sources/r $t/assets
res=(-S src/main/res)
pkgs=com.jalnoza.waimaibiz
for aar in $t/aar/*.aar; do
    name=$(basename "$aar" .aar)
    d=$t/aars/$name
    if [ ! -d "$d" ]; then
        unzip -q -o "$aar" -d "$d"
    fi
    dest=$t/classes
    case $name in monitor) dest=$t/test-config;; esac
    [ -f "$d/classes.jar" ] && unzip -q -n "$d/classes.jar" -d "$dest"
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res+=(-S "$d/res")
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
    -F $t/resources.ap_ --extra-packages "$pkgs"
cat > $t/test-config/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$top/$t/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/$t/assets
android_custom_package=com.daltelio.waimaibiz
PROPS
