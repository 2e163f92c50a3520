#!/usr/bin/env bash
# Unpacks each .aar that maven-dependency-plugin copied into target/aars: its classes.jar goes into
# target/classes, its res/ folder joins the resources, and Debian's aapt writes the app's R and each
# library's R into target/generated-sources/r.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/aar-unpacked
mkdir -p "$out" target/classes target/generated-sources/r
res_args=()
packages=()
for aar in target/aars/*.aar; do
    dir="$out/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d target/classes
    fi
    if [ -d "$dir/res" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
# the refresh layout kernel is built against the support library: point it at AndroidX
python3 scripts/jetify.py target/classes/com/scwang
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res_args[@]}" \
    -J target/generated-sources/r -F target/resources.ap_ --extra-packages "$extra"
