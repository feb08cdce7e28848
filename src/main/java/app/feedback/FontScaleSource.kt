package app.feedback

/** A size of the survey theme, in dp (text sizes, corner radii). */
class FontScaleSource(val scale: Float)
