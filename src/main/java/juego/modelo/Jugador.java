package juego.modelo;

/**
 * Jugador con nombre y color de piedras.
 */
public class Jugador {
	/** Nombre del jugador. */
	private final String nombre;

	/** Color de las piedras del jugador. */
	private final Color color;

	/**
	 * Crea un jugador.
	 * @param nombre Nombre.
	 * @param color Color de sus piedras.
	 */
	public Jugador(String nombre, Color color) {
		this.nombre = nombre;
		this.color = color;
	}

	/**
	 * Consulta el nombre.
	 * @return Nombre del jugador.
	 */
	public String obtenerNombre() {
		return nombre;
	}

	/**
	 * Consulta el color de sus piedras.
	 * @return Color del jugador.
	 */
	public Color obtenerColor() {
		return color;
	}
}
