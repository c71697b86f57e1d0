#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that Maven resolves but puts on no class path
# (their classes into target/classes, test-only ones into target/test-classes), then lets aapt make
# R for the app and the libraries and the resource apk that Robolectric reads.
set -euo pipefail
target=$1
framework=$2
rm -rf "$target/aars" "$target/generated-sources/r"
mkdir -p "$target/aars" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

res=(-S src/main/res)
packages=()
n=0
for aar in $(tr ':' ' ' < "$target/aars-all.txt"); do
    n=$((n + 1))
    dir="$target/aars/$n"
    unzip -q -o "$aar" -d "$dir"
    if tr ':' '\n' < "$target/aars-runtime.txt" | grep -qxF "$aar"; then
        out="$target/classes"
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            res+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    else
        out="$target/test-classes"
    fi
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out"
    rm -f "$out/META-INF/MANIFEST.MF"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I "$framework" \
    -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/resources.ap_"
