package callbacks

/** Empty-state row of the vault list. */
class EmptyBean
