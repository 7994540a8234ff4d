package app.annotations

/** Names the JSON key a DeviceInfo field is written under instead of the field's own name. */
@Target(AnnotationTarget.FIELD)
annotation class JsonKeyAlias(val value: String)
