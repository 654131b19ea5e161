#!/bin/bash
# Links src/main/res with the resources of the AAR libraries, writes R.java for the app and each library
# package, the resource apk Robolectric loads, and puts the AARs' classes on the class path.
# Usage: aapt.sh BUILD_DIR (default target)
set -e
cd "$(dirname "$0")"
T=${1:-target}
mkdir -p $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
S=""; PK=""
for f in $T/aar/*.aar; do
  d=${f%.aar}; rm -rf $d; mkdir -p $d; (cd $d && unzip -q -o "$(cd .. && pwd)/$(basename $f)")
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -q -o "$OLDPWD/$d/classes.jar" -x 'META-INF/*')
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then
    grep -rl "<id " $d/res | xargs -r sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g'
    S="$S -S $d/res"; PK="$PK:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "${PK#:}"
cat > $T/test-classes/com/android/tools/test_config.properties <<EOT
android_resource_apk=$(cd $T && pwd)/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=britenex.buddha
EOT
