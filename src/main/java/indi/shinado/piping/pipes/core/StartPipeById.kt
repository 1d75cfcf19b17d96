package indi.shinado.piping.pipes.core

/** Runs the default pipe of the pipe with this id. */
class StartPipeById(val id: Int)
