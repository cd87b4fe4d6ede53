#!/usr/bin/env bash
# Runs in Maven's generate-sources phase: makes R for com.pellerio.proxy and for every AAR with
# resources (Debian's aapt 1), the resource apk and the config Robolectric reads them from.
set -euo pipefail
cd "$(dirname "$0")/.."
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi
T=target
rm -rf "$T/aar-res"
mkdir -p "$T/aar-res" "$T/test-classes/com/android/tools"
args=() packages=()
for dir in "$T"/aar/*/; do
    name=$(basename "$dir")
    if [ -d "$dir/res" ]; then
        # aapt 1 rejects <id name="x"/> and knows no android:lStar (newer than its framework).
        cp -r "$dir/res" "$T/aar-res/$name"
        find "$T/aar-res/$name" -name '*.xml' -exec sed -i \
            -e 's/<id name="\([^"]*\)"[^>]*\/>/<item type="id" name="\1"\/>/g' \
            -e '/android:lStar/d' {} +
        args+=(-S "$T/aar-res/$name")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id \
    -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
    -I "$FRAMEWORK" --extra-packages "$extra" \
    -J "$T/compiled-sources" -F "$T/resources.apk"
root=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$T/resources.apk
android_custom_package=com.pellerio.proxy
PROPS
