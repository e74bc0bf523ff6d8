#!/usr/bin/env bash
# Run by Maven (pom.xml) before compiling: unpacks the AARs that the dependency plugin copied to
# target/aars, puts their classes where javac and the tests see them, and has Debian's aapt make
# R (for the app and each AAR's package) and the resource package that Robolectric loads.
set -euo pipefail
t=$PWD/target
rm -rf "$t/aar"
res=(-S src/main/res)
packages=()
for scope in main test; do
    classes=$t/classes
    [ $scope = test ] && classes=$t/test-classes
    mkdir -p "$classes"
    for aar in "$t"/aars/$scope/*.aar; do
        [ $scope = test ] && [ -e "$t/aars/main/$(basename "$aar")" ] && continue
        dir=$t/aar/$(basename "$aar" .aar)
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
        if [ $scope = main ] && [ -d "$dir/res" ]; then
            res+=(-S "$dir/res")
            packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
        fi
    done
done
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$t/generated-sources/r" -F "$t/resources.ap_"
# Robolectric finds the app outside Gradle through this class-path file.
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.vk.directop.emolusintest
EOF
