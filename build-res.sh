#!/usr/bin/env bash
# Run by Maven (pom.xml, generate-sources): unpacks the AARs that target/aars.txt lists, puts their
# classes in target/classes, and has Debian's aapt make R and the resources that Robolectric loads.
set -e
cd "$(dirname "$0")"
t=$PWD/target
rm -rf "$t/aar"
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=() pkgs=()
for aar in $(tr ':' ' ' < "$t/aars.txt"); do
	d=$t/aar/$(basename "$aar" .aar)
	mkdir -p "$d" && (cd "$d" && jar xf "$aar")
	if [ -f "$d/classes.jar" ]; then (cd "$t/classes" && jar xf "$d/classes.jar"); fi
	if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
	pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
	-I /usr/share/android-framework-res/framework-res.apk -A src/main/assets \
	-J "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=offline.wallpapersV2
PROPS
