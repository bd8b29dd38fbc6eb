#!/bin/bash
# Unpacks the AARs that copy-dependencies put in <build dir>/aars, makes R and the resource
# package with Debian's aapt, and writes the file that tells Robolectric where they are.
set -e
out="$1"
cd "$(dirname "$0")/.."
rm -rf "$out/aar"
mkdir -p "$out/aar" "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"
res=()
pkgs=()
for aar in "$out"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$out/aar/$name"
    unzip -qo "$aar" -d "$dir"
    case "$name" in
        androidx.test*) dest="$out/test-classes" ;;
        *) dest="$out/classes" ;;
    esac
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$dest"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" -F "$out/resources.ap_" --extra-packages "$extra"
{
    echo "android_resource_apk=$out/resources.ap_"
    echo "android_merged_manifest=$PWD/src/main/AndroidManifest.xml"
} > "$out/test-classes/com/android/tools/test_config.properties"
