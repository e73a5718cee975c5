/*
 * Names four recommendation groups; declaration order fixes ordinals, FRIDAY 0 through
 * DAILY_IMPORTANT 3.
 */
package com.example.data

/**
 * The groups of DailyRecommendationsData, in the order its list holds them.
 */
enum class RecommendationPeriod {
    FRIDAY,
    MORNING,
    EVENING,
    DAILY_IMPORTANT
}
