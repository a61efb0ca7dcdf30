package unnamed

/** Kind of a trashed file, for its icon in the trash list. */
enum class RegularEnums { DOC, AUDIO, VIDEO, IMAGE, COMPRESSED, OTHER, APPLICATION }
