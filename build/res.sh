#!/bin/bash
# Unpacks the AARs onto the class dirs, then links resources with aapt (v1).
set -e
T=$PWD/target A=$PWD/target/aar G=$PWD/target/generated-sources/r
rm -rf $A/x $G; mkdir -p $A/x $G $T/classes $T/test-classes
S=() P=com.prilania.editor
for a in $A/main/*.aar $A/test/*.aar; do
  n=$(basename $a .aar) d=$A/x/$(basename $a .aar) o=$T/classes
  if [[ $a == $A/test/* ]]; then [ -e $A/main/$n.aar ] && continue; o=$T/test-classes; fi
  unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $o; done
  [ $o = $T/classes ] || continue
  p=$(grep -o ' package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && [ -s $d/R.txt ] && [ $p != com.lxj.xpopup ] && P=$P:$p
  [ -d $d/res ] || continue
  find $d/res -path '*/values*' -name '*.xml' -exec perl -pi -e 's/<id name=("[^"]*")\s*\/>/<item type="id" name=$1\/>/g; s/<attr\b[^>]*name="android:[^>]*>/($x=$&)=~s| format="[^"]*"||;$x/ge' {} +
  find $d/res -name '*.xml' -not -path '*/values*' -exec sed -i 's|"@id/|"@+id/|g' {} +
  S+=(-S $d/res)
done
M=$PWD/src/main/AndroidManifest.xml
[ -d src/main/assets ] && S+=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M $M -S src/main/res "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $G --extra-packages $P -F $T/app.apk
mkdir -p $T/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.wybook.jdtxreinga\n' \
  $M $T/app.apk > $T/test-classes/com/android/tools/test_config.properties
