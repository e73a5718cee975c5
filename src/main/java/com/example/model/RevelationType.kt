/*
 * Two-valued enum that Surah uses to mark a surah as Meccan or Medinan.
 */
package com.example.model

enum class RevelationType { MECCAN, MEDINAN }
