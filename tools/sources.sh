#!/usr/bin/env bash
# Copies src/main/java to target/src-main, leaving out the files listed in tools/left-out.txt (paths under
# src/main/java that don't compile yet; each issue takes its files off the list). Args: basedir builddir
set -euo pipefail
BASE=$1; OUT=$2/src-main
rm -rf "$OUT"; mkdir -p "$OUT"; cp -r "$BASE/src/main/java/." "$OUT/"
left=$(grep -v '^\s*\(#\|$\)' "$BASE/tools/left-out.txt" || true)
for f in $left; do rm "$OUT/$f"; done
echo "sources: $(find "$OUT" -type f | wc -l) files, $(echo "$left" | grep -c . || true) left out"
