#!/usr/bin/env bash
# Build step run by Maven in generate-sources: unpacks every aar that the build uses (classes into
# target/classes), then turns src/main/res and the aars' resources into the R classes with Debian's
# aapt, and writes target/resources.ap_ for Robolectric.
# Usage: aapt.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
classes=$target/classes
gen=$target/generated-sources/r
res=$target/res-app
rm -rf "$aars" "$gen" "$res"
mkdir -p "$aars" "$classes" "$gen" "$res"

list=()
IFS=: read -r -a list < "$target/aars.txt" || true
resArgs=()
packages=com.galdelin.base
for aar in "${list[@]}"; do
    [ -n "$aar" ] || continue
    dir=$aars/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$classes"; fi
    for jar in "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
    done
    if [ -d "$dir/res" ]; then
        # aapt v1 rejects a format on an android: attribute (constraintlayout declares some)
        find "$dir/res" -path '*values*' -name '*.xml' \
            -exec sed -i -E 's/<attr format="[^"]*" name="android:/<attr name="android:/g; s/(<attr name="android:[^"]*") format="[^"]*"/\1/g' {} +
        resArgs+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
    fi
done

# aapt v1 has no navigation type: graphs go in as xml, with forward @id/ references made @+id/
cp -r "$base/src/main/res/." "$res/"
navs=()
if [ -d "$res/navigation" ]; then
    mkdir -p "$res/xml"
    for f in "$res"/navigation/*.xml; do
        sed 's/"@id\//"@+id\//g' "$f" > "$res/xml/$(basename "$f")"
        navs+=("$(basename "$f" .xml)")
    done
    rm -rf "$res/navigation"
fi

assets=()
if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$res" "${resArgs[@]}" "${assets[@]}" \
    -J "$gen" -F "$target/resources.ap_" --extra-packages "$packages"

# every R gets R.navigation, holding the same ids as the graphs' R.xml entries
if [ ${#navs[@]} -gt 0 ]; then
    find "$gen" -name R.java | while read -r r; do
        body=$(sed '$d' "$r")
        {
            echo "$body"
            echo "    public static final class navigation {"
            for n in "${navs[@]}"; do
                echo "        public static final int $n=$(grep -o "int $n=0x[0-9a-fA-F]*" "$r" | head -n 1 | cut -d= -f2);"
            done
            echo "    }"
            echo "}"
        } > "$r"
    done
fi
