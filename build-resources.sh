#!/usr/bin/env bash
# Maven's generate-sources step (see pom.xml): unpacks the AARs that the dependency plugin copied,
# patches their resources for Debian's aapt v1, runs aapt over the app's and the AARs' resources,
# and writes the config Robolectric reads.  Usage: build-resources.sh <target dir> <framework-res.apk>
set -e
T=$1
for scope in main test; do
  if [ $scope = main ]; then out=$T/classes; else out=$T/test-classes; fi
  mkdir -p $out
  for f in $T/aar-files/$scope/*.aar; do
    [ -e "$f" ] || continue
    d=$T/aars/$scope/$(basename $f .aar)
    rm -rf $d; mkdir -p $d; unzip -qo $f -d $d
    for j in $d/classes.jar $d/libs/*.jar; do
      if [ -e "$j" ]; then unzip -qqo $j -x META-INF/MANIFEST.MF -d $out; fi
    done
  done
done
res=''; pkgs=''
for d in $(ls -d $T/aars/main/*/ | sort); do
  d=${d%/}
  [ -d $d/res ] || continue
  rm -rf $d/res/*-v3? $d/res/*-v4?
  find $d/res -path '*/values*/*.xml' -exec sed -i -E \
    -e 's/<id name=/<item type="id" name=/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
    -e 's#<dimen name="([^"]*)">([^<]*%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
  find $d/res -name '*.xml' -not -path '*/values*' -exec sed -i 's#="@id/#="@+id/#g' {} +
  res="$res -S $d/res"
  if [ -s $d/R.txt ]; then
    pkgs="$pkgs$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2):"
  fi
done
mkdir -p $T/generated-sources/aapt $T/robolectric/com/android/tools
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I $2 -S src/main/res $res -J $T/generated-sources/aapt \
  -F $T/robolectric/resources.ap_ --extra-packages ${pkgs}com.android.apps
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.android.apps\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/robolectric/resources.ap_" \
  > $T/robolectric/com/android/tools/test_config.properties
