#!/usr/bin/env bash
# The README's start command: MainActivity under Robolectric, pointed at the stand-in hosts of stubs/,
# following the steps given as arguments, then printing the screen's text and writing a screenshot
# (target/screen.png, or the path in APP_PNG).
# Usage: bash scripts/start.sh ["click:nav_item_surahs" "type:<tag or text>=Yasin" "scroll:X" "wait:3000" ...]
set -euo pipefail
cd "$(dirname "$0")/.."
steps=$(IFS=';'; echo "$*")
log=target/start.log
mkdir -p target
if ! mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dapp.steps="$steps" \
    -Dapp.png="${APP_PNG:-$PWD/target/screen.png}" > "$log" 2>&1; then
  grep -hE "Exception|Error|nothing on screen|Failed" target/surefire-reports/com.example.tools.StartApp.txt "$log" 2>/dev/null | head -20
  exit 1
fi
# leaves out log lines: Robolectric's, java.util.logging's (OkHttp's) record headers and their levelled texts
grep -vE "^WARNING|^\[Robolectric\]|^[A-Z][a-z]*:|^[A-Z][a-z]{2} [0-9]{1,2}, [0-9]{4} [0-9:]+ [AP]M " target/surefire-reports/com.example.tools.StartApp-output.txt
