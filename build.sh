#!/bin/bash -e
# Installs what the build lacks, links the resources, compiles and runs the test under Robolectric.
command -v aapt || (apt-get update && apt-get install -y aapt)
npm ci
b=build; c=node_modules/@capacitor/android/capacitor/src/main; S=; P=
mkdir -p $b/com/android/tools
[ -f $b/ivy-2.5.2.jar ] || mvn -q dependency:copy -Dartifact=org.apache.ivy:ivy:2.5.2 -DoutputDirectory=$b
java -jar $b/ivy-2.5.2.jar -ivy ivy.xml -retrieve "$b/lib/[organisation]-[artifact]-[revision].[ext]"
for a in $b/lib/*.aar; do
  d=${a%.aar}; unzip -qo $a -d $d; mv $d/classes.jar $d.jar
  [ -d $d/res ] && S="$S -S $d/res"
  [ -s $d/R.txt ] && P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
sed -i 's/<id /<item type="id" /' $b/lib/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -I $b/lib/*android-all*.jar -M src/main/AndroidManifest.xml -S src/main/res -S $c/res $S \
  -A src/main/assets -A $c/assets -J $b --custom-package com.getcapacitor.android --extra-packages ${P#:} -F $b/r.apk
echo android_resource_apk=$b/r.apk > $b/com/android/tools/test_config.properties
javac -nowarn -d $b -cp "$b/lib/*" $(find src $c/java $b -name '*.java')
java -cp "$b:$b/lib/*" org.junit.runner.JUnitCore fr.normeren.lumasign.MainActivityTest
