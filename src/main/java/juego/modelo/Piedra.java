package juego.modelo;

/**
 * Piedra de un color.
 */
public class Piedra {
	/** Color de la piedra. */
	private final Color color;

	/**
	 * Crea una piedra.
	 * @param color Color de la piedra.
	 */
	public Piedra(Color color) {
		this.color = color;
	}

	/**
	 * Consulta el color de la piedra.
	 * @return Color.
	 */
	public Color obtenerColor() {
		return color;
	}
}
