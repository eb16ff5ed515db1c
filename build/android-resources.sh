#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class paths and runs aapt: R for the app and its AARs,
# and target/android/resources.ap_ (compiled manifest + resources) for Robolectric.
set -eu
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar-unpacked $T/classes $T/test-classes $T/android $T/generated-sources/r
res_args=() packages=()
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in $T/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    [ $scope = test ] && [ -e $T/aar/main/$(basename "$aar") ] && continue
    dir=$T/aar-unpacked/$(basename "$aar" .aar)
    rm -rf "$dir"; unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d $out
    done
    [ $scope = main ] || continue
    if [ -d "$dir/res" ]; then
      grep -rl '<id name=' "$dir/res" | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g'
      grep -rl 'android:lStar' "$dir/res" | xargs -r sed -i '/<attr name="android:lStar"/d'
      res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
      pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
      [ "$pkg" = androidx.cardview ] || packages+=("$pkg")
    fi
  done
done
rm -rf $T/classes/META-INF $T/test-classes/META-INF $T/classes/module-info.class $T/test-classes/module-info.class
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" -I $FRAMEWORK -J $T/generated-sources/r \
  --extra-packages "$extra" -F $T/android/resources.ap_
# androidx.core reads ColorStateListItem_android_lStar, an API 31 attribute that aapt dropped.
grep -rl 'int ColorStateListItem_lStar' $T/generated-sources/r | xargs -r sed -i -E \
  's#(public static (final )?int ColorStateListItem_lStar\s*=\s*([0-9]+);)#\1 public static final int ColorStateListItem_android_lStar=\3;#'
mkdir -p $T/test-classes/com/android/tools
echo "android_resource_apk=$(pwd)/$T/android/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
