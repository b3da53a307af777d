#!/usr/bin/env bash
# Puts the classes of each AAR that Maven copied to target/aar on the class path (target/classes),
# then runs aapt: the R classes of this module and of each AAR with resources, and the resource
# apk that Robolectric loads (src/test/resources/com/android/tools/test_config.properties).
set -e
cd target
mkdir -p classes generated-sources/r aar/x
res= packages=
for aar in aar/*.aar; do
  dir=aar/x/$(basename "$aar" .aar)
  rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "../../../$aar")
  [ -f "$dir/classes.jar" ] && (cd classes && jar xf "../$dir/classes.jar")
  if [ -d "$dir/res" ]; then
    res="$res -S $dir/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages#:}" \
  -J generated-sources/r -F resources.apk
