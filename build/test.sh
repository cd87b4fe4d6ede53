#!/usr/bin/env bash
# Builds Most Free and runs all its tests on a clean checkout: unpacks the AAR libraries (their
# jars are system-scope dependencies, so they must exist before Maven resolves the build), then
# `mvn test`. Extra arguments go to the second Maven run (e.g. -Dtest=AuthManagerTest).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q dependency:copy@copy-aars dependency:copy@compose-compiler
for aar in target/aars/*.aar; do
    dir=target/aar/$(basename "$aar" .aar)
    [ "$dir/AndroidManifest.xml" -nt "$aar" ] && continue
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' R.txt AndroidManifest.xml -d "$dir" 2>/dev/null || true
    touch "$dir/AndroidManifest.xml"
done
rm -rf target/compiled-sources target/classes
mvn -B test "$@"
