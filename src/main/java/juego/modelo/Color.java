package juego.modelo;

/**
 * Colores de las piedras y de los jugadores.
 */
public enum Color {
	/** Piedras negras, del primer jugador. */
	NEGRO('X'),
	/** Piedras blancas, del segundo jugador. */
	BLANCO('O');

	/** Carácter que representa el color. */
	private final char caracter;

	/**
	 * Asocia a cada color su carácter.
	 * @param caracter Carácter que lo representa.
	 */
	Color(char caracter) {
		this.caracter = caracter;
	}

	/**
	 * Consulta el carácter que representa al color.
	 * @return Carácter del color.
	 */
	public char toChar() {
		return caracter;
	}

	/**
	 * Consulta el color contrario.
	 * @return El otro color.
	 */
	public Color obtenerContrario() {
		return this == NEGRO ? BLANCO : NEGRO;
	}
}
