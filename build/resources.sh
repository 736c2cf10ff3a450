#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-files: their classes go to target/classes, where
# javac and the tests find them (Maven puts no AAR on a class path); res/ and manifests to target/aar/.
# Then compiles src/main/AndroidManifest.xml and src/main/res, with every unpacked AAR's res/, by Debian's aapt.
# Writes R for the app, its feature packages and each AAR package, R2 (the same constants, for
# ButterKnife annotations) for the feature packages, and the test_config.properties that Robolectric reads.
# Usage: resources.sh FRAMEWORK_RES_APK   (run from the project root by Maven)
set -euo pipefail
framework=$1
target=target
gen=$target/generated-sources/r
app=com.galmedex.news.wenshui
features="com.galmedex.news.apphome com.galmedex.news.appmine com.galmedex.news.appservice com.galmedex.news.appvideo com.lk.robin.commonlibrary"
rm -rf "$gen"; mkdir -p "$gen" "$target/test-classes/com/android/tools"

mkdir -p "$target/classes"
for file in "$target"/aar-files/*.aar; do
  dir=$target/aar/$(basename "$file" .aar)
  if [ ! -f "$dir/.done" ] || [ "$file" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$file" -d "$dir"
    unzip -q -o "$dir/classes.jar" -d "$target/classes"
    # aapt v1 reads <id name="x"/> only in its older form <item type="id" name="x"/>.
    [ -d "$dir/res/values" ] && sed -i -E 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' "$dir"/res/values/*.xml
    touch "$dir/.done"
  fi
done

# arouter-compiler knows fragments only as android.support.v4.app.Fragment: point it at AndroidX's
# Fragment, as the Android build's jetifier does.
processor=$target/processor/arouter-compiler-1.5.2.jar
if [ -f "$processor" ] && unzip -p "$processor" '*/RouteProcessor.class' | grep -q 'android.support.v4.app.Fragment'; then
  work=$target/processor/jetify; rm -rf "$work"; mkdir -p "$work"
  (cd "$work" && unzip -q "../$(basename "$processor")")
  grep -rl 'android.support.v4.app.Fragment' "$work" | xargs -r perl -pi -e 's/\x00\x1fandroid\.support\.v4\.app\.Fragment/\x00\x1eandroidx.fragment.app.Fragment/g'
  (cd "$work" && zip -q -r "../$(basename "$processor")" .)
fi

res=(-S src/main/res)
packages=$(echo $features | tr ' ' ':')
for aar in "$target"/aar/*/; do
  [ -d "$aar/res" ] && res+=(-S "$aar/res")
  pkg=$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  packages="$packages:$pkg"
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets -I "$framework" \
  -J "$gen" -F "$target/resources.ap_" --extra-packages "$packages"

for pkg in $features; do
  dir=$gen/$(echo "$pkg" | tr . /)
  sed -e 's/\bclass R\b/class R2/' -e 's/\bR() *{/R2() {/' "$dir/R.java" > "$dir/R2.java"
done

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=$app
PROPS
